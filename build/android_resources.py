"""Unpacks the AARs that maven-dependency-plugin copied to target/aars, then runs aapt (v1).

Each AAR's classes go into target/classes; its res folder is copied with the rewrites aapt v1
needs; aapt makes R.java for the app, the AARs and com.pi, and the resources .ap_ that Robolectric
loads through target/test-classes/com/android/tools/test_config.properties.
"""
import glob
import io
import os
import re
import subprocess
import sys
import zipfile

framework_res = sys.argv[1]
base = os.getcwd()
target = os.path.join(base, 'target')
own_packages = ['com.pi.general', 'com.pi.views', 'com.pi.maps']


def fix_styleable(match):
    seen = set()

    def fix_attr(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        if name.startswith('android:'):
            return re.sub(r'\s+format="[^"]*"', '', attr.group(0))
        return attr.group(0)

    return re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', fix_attr, match.group(0), flags=re.S)


def fix_xml(text):
    text = re.sub(r'<id (name="[^"]*")\s*/>', r'<item type="id" \1/>', text)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix_styleable, text, flags=re.S)
    return text.replace('"@id/', '"@+id/')


res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, 'aar-res', name)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if not os.path.isdir(out):
            for jar in [n for n in names if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]:
                with zipfile.ZipFile(io.BytesIO(z.read(jar))) as classes:
                    for entry in classes.namelist():
                        if entry.endswith('.class') or entry.endswith('.kotlin_module'):
                            classes.extract(entry, os.path.join(target, 'classes'))
            for entry in [n for n in names if n.startswith('res/') and not n.endswith('/')]:
                path = os.path.join(out, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = z.read(entry)
                if entry.endswith('.xml'):
                    data = fix_xml(data.decode('utf-8')).encode('utf-8')
                with open(path, 'wb') as f:
                    f.write(data)
            os.makedirs(out, exist_ok=True)
        if os.path.isdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
        if 'R.txt' in names and z.read('R.txt').strip():
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

for aar in glob.glob(os.path.join(target, 'test-aars', '*.aar')):
    with zipfile.ZipFile(aar) as z, zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))) as classes:
        classes.extractall(os.path.join(target, 'test-classes'),
                           [n for n in classes.namelist() if n.endswith('.class')])

generated = os.path.join(target, 'generated-sources', 'r')
os.makedirs(generated, exist_ok=True)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-S', 'src/main/res']
for res in res_dirs:
    command += ['-S', res]
command += ['-I', framework_res, '-M', 'src/main/AndroidManifest.xml', '-A', 'src/main/assets',
            '-J', generated, '-F', os.path.join(target, 'resources.ap_'),
            '--extra-packages', ':'.join(sorted(set(packages + own_packages)))]
subprocess.run(command, check=True)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s/src/main/AndroidManifest.xml\n' % base)
    f.write('android_merged_assets=%s/src/main/assets\n' % base)
    f.write('android_resource_apk=%s/resources.ap_\n' % target)
    f.write('android_custom_package=com.dorrerex.dingfree\n')
